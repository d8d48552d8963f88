/*
 * Public list of order number strings, null until something assigns it.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class OrderNums {
    public ArrayList<String> order_nums;
}
