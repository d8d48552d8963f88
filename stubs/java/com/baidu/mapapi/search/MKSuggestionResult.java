// Stand-in for Baidu's old MKSuggestionResult: the answer to a keyword suggestion search, which this stand-in never makes.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
