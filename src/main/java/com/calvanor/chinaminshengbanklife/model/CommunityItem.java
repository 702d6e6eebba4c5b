package com.calvanor.chinaminshengbanklife.model;

/**
 * A fixed entry of the community list of the offers filter, known by its name alone.
 */
public class CommunityItem extends OrderDetail {

	public CommunityItem(String name) {
		setProductName(name);
	}
}
