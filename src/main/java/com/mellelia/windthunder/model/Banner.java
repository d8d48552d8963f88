/*
 * Model class with no fields or methods, so it carries no data.
 */
package com.mellelia.windthunder.model;

public class Banner {
}
