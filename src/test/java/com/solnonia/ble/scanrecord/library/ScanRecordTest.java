package com.solnonia.ble.scanrecord.library;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanRecordTest {

	@Test
	public void readsBrandAndProductTypeFromManufacturerData() {
		// flags, a complete name "US", then manufacturer data: USENSE, TENNIS, padding
		byte[] record = {2, 1, 6, 3, 9, 'U', 'S', 4, (byte) 0xFF, 0x1D, (byte) 0xCA, 0, 0, 0, 0};
		SensorBrandInfo info = new ScanRecord(record).parse();
		assertEquals(Brand.USENSE, info.getBrand());
		assertEquals(ProductType.TENNIS, info.getProductType());
	}

	@Test
	public void readsAManufacturerBlockThatEndsTheRecord() {
		// the manufacturer block's length counts its type byte and both data bytes, with nothing after it
		byte[] record = {2, 1, 6, 3, 9, 'U', 'S', 3, (byte) 0xFF, 0x1D, (byte) 0xCA};
		SensorBrandInfo info = new ScanRecord(record).parse();
		assertEquals(Brand.USENSE, info.getBrand());
		assertEquals(ProductType.TENNIS, info.getProductType());
	}

	@Test
	public void recordWithoutManufacturerDataStaysUnknown() {
		byte[] record = {2, 1, 6, 3, 3, (byte) 0xAA, (byte) 0xFE, 0, 0, 0, 0, 0};
		SensorBrandInfo info = new ScanRecord(record).parse();
		assertEquals(Brand.UNKNOWN, info.getBrand());
		assertEquals(ProductType.UNKNOWN, info.getProductType());
	}
}
