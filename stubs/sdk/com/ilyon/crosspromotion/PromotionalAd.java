// Stand-in for the cross-promotion library's PromotionalAd.
package com.ilyon.crosspromotion;

public class PromotionalAd {
}
