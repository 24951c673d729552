/*
 * Brand and product type read from a device's advertisement; both start as UNKNOWN rather than
 * null.
 */
package com.solnonia.ble.scanrecord.library;

/**
 * @des 广播数据里读出的品牌和产品类型
 */
public class SensorBrandInfo {
	private Brand brand = Brand.UNKNOWN;
	private ProductType productType = ProductType.UNKNOWN;

	public Brand getBrand() {
		return brand;
	}

	public void setBrand(Brand brand) {
		this.brand = brand;
	}

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}
}
