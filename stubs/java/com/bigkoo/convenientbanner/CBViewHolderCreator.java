// Stand-in for ConvenientBanner 1.x (small replacement): makes the holder of one banner page.
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
