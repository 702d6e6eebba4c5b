// Stand-in for the Baidu search SDK's SearchResult: the outcome of a search, NO_ERROR when found.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public ERRORNO error;

	public enum ERRORNO {
		NO_ERROR
	}
}
