// Stand-in for the analytics agent com.c.a.b_2: the same calls as com.a.a.b_2.
package com.c.a;

public class b_2 extends com.a.a.b_2 {
}
