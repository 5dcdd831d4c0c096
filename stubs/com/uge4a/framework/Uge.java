/* Replacement of com.uge4a.framework, written from Tic Tac Ninja's calls: the game as the screens see it. */
package com.uge4a.framework;

import android.content.res.Resources;

public interface Uge {
	Graphics getGraphics();

	Audio getAudio();

	AdsCtrl getAdsCtrl();

	Screen getCurrentScreen();

	/** The current screen's onDestroy runs before next's onCreate. */
	void setScreen(Screen next);

	void facebookPage(String pageId, String pageName);

	void googlePlayDeveloper(String developer);

	Resources getResourcesByUge();
}
