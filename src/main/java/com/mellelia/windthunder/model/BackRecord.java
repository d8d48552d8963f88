package com.mellelia.windthunder.model;

/**
 * 返还记录，与返现记录同形：time、type、amount
 */
public class BackRecord extends CashBack {
}
