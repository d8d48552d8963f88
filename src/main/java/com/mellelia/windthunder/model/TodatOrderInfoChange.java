/*
 * Declares no fields or methods: an empty type.
 */
package com.mellelia.windthunder.model;

public class TodatOrderInfoChange {
}
