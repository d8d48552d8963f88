package com.mellelia.windthunder.model;

/**
 * The complained-about party: an id and a type, like the Origin.
 */
public class ComplaintObject extends Origin {
}
