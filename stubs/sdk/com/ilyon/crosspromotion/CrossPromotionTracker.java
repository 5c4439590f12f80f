// Stand-in for the cross-promotion library's CrossPromotionTracker.
package com.ilyon.crosspromotion;

public interface CrossPromotionTracker {

    void adDissmissed(PromotionalAd ad);
}
