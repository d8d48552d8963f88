/*
 * Pairs a short URL with its long form, plus an int type. The class does no shortening itself; it
 * only stores the values it is given.
 */
package com.mellelia.windthunder.model;

public class ShortUrl {
  private int type;
  private String url_short;
  private String url_long;

  public int getType() {
    return type;
  }

  public String getUrl_long() {
    return url_long;
  }

  public String getUrl_short() {
    return url_short;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUrl_long(String url_long) {
    this.url_long = url_long;
  }

  public void setUrl_short(String url_short) {
    this.url_short = url_short;
  }
}
