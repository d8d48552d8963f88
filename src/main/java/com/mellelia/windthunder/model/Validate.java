/*
 * Wraps a private list of order number strings.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class Validate {
    private ArrayList<String> order_nums;

}
