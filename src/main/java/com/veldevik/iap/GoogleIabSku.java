/*
 * Lists the purchasable coin and gem packs, each tied to a store product id and the marketplace
 * code it is sold in. fromSku scans values() in declaration order and returns the first pack whose
 * id and marketplace both match, or null if none does.
 */
package com.veldevik.iap;

public enum GoogleIabSku {
	
	COINS_60000K("com.eldezo.buffaloslots.6wkcoins", "US"),
	COINS_20000K("com.eldezo.buffaloslots.2wkcoins", "US"),
	COINS_5000K("com.eldezo.buffaloslots.5000kcoins", "US"),
	COINS_1500K("com.eldezo.buffaloslots.1500kcoins", "US"),
	COINS_660K("com.eldezo.buffaloslots.660kcoins", "US"),
	COINS_300K("com.eldezo.buffaloslots.300kcoins", "US"),
	GEMS_1000Gems("com.eldezo.buffaloslots.1000gems", "US"),
	GEMS_400Gems("com.eldezo.buffaloslots.400gems", "US"),
	GEMS_150Gems("com.eldezo.buffaloslots.150gems", "US"),
	GEMS_60Gems("com.eldezo.buffaloslots.60gems", "US"),
	GEMS_30Gems("com.eldezo.buffaloslots.30gems", "US"),
	GEMS_10Gems("com.eldezo.buffaloslots.10gems", "US");

	private final String sku;
	private final String availableMarketplace;

	/**
	 * For example, ("com.eldezo.buffaloslots.300kcoins", "US") gives COINS_300K, while the same id
	 * with "GB", or a null argument, gives null.
	 */
	public static GoogleIabSku fromSku(String sku, String marketplace) {
		for (GoogleIabSku pack : values()) {
			if (pack.getSku().equals(sku) && pack.getAvailableMarketplace().equals(marketplace))
				return pack;
		}
		return null;
	}

	public String getSku() {
		return sku;
	}

	public String getAvailableMarketplace() {
		return availableMarketplace;
	}

	private GoogleIabSku(String sku, String availableMarketplace) {
		this.sku = sku;
		this.availableMarketplace = availableMarketplace;
	}
}
