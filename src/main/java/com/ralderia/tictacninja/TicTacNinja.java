/*
 * Entry activity on the AndroidUge framework. onCreate enables banner and interstitial ads and
 * loads the text used for sharing posts. getInitScreen sizes the drawing area before returning the
 * loading screen, and facebookPost packs the stored text with fixed values into a Bundle for the
 * inherited posting method.
 */
package com.ralderia.tictacninja;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.uge4a.framework.Graphics;
import com.uge4a.framework.Screen;
import com.uge4a.framework.implementation.AndroidUge;

public class TicTacNinja extends AndroidUge {
	private String postName;
	private String postDescription;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Log.e("Tic Tac Ninja", "My key hash: " + getPackageKeyHash("com.ralderia.tictacninja"));
    	getAdsCtrl().useBanner("YOUR_BANNER_AD_UNIT_ID", 0, true);
    	getAdsCtrl().useInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID", true);
        // prepare posting data
        postName = getResourcesByUge().getString(R.string.post_name);
        // Both post strings are read once here so facebookPost can reuse them later.
        postDescription = getResourcesByUge().getString(R.string.post_description);
    }
    
	@Override
	public Screen getInitScreen() {
		scaleScreen();
		return new ScreenLoading(this);
	}
    
    /**
     * Reserves room at the top when a 50 dp banner would take more than 7% of the screen height,
     * then scales drawing to a 720 by 1280 virtual canvas. E.g. a 1280 px height at density 2
     * gives a 100 px banner, about 7.8%, so a border of about 10 px.
     */
    private void scaleScreen() {
    	Graphics g = getGraphics();
    	double max = 0.07;
    	DisplayMetrics metrics;
        metrics = getResources().getDisplayMetrics();
        double h = g.getHeight();
        double ad_h = 50f*metrics.density;
        double per = ad_h/h;
        // reserve a top border when the ad banner is taller than the allowed share of the screen
        if(per > max) {
            int top = (int)((per-max)*h);
            if(top > 0) {
        		g.setBorders(0, top, 0, 0);
            }
        }
        g.enableScale(720, 1280);
    }
    
    /**
     * Builds the post parameters and hands them to the inherited facebookPost(Bundle) overload.
     */
    public void facebookPost() {
        Bundle params = new Bundle();
        params.putString("name", postName);
        params.putString("description", postDescription);
        params.putString("link", "https://play.google.com/store/apps/developer?id=Sample+Studio");
        params.putString("picture", "http://images.example/post.png");
        this.facebookPost(params);
    }        
}
