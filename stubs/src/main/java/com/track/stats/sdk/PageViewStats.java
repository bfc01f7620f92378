// Stand-in for the renamed page-view tracker (not served by any registry): the one tracker under this name.
package com.track.stats.sdk;

import com.analytics.agent.core.AnalyticsTracker;

public class PageViewStats extends AnalyticsTracker {
}
