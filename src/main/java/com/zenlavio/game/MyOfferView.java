/*
 * Class named to AppConnect as its ad view class in LaunchView; it adds nothing to OffersWebView.
 */
package com.zenlavio.game;

import com.aeon.jjlsense.OffersWebView;

public class MyOfferView extends OffersWebView { 

}
