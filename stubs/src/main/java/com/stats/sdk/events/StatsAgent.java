// Stand-in for the renamed analytics agent (not served by any registry): the one tracker under this name.
package com.stats.sdk.events;

import com.analytics.agent.core.AnalyticsTracker;

public class StatsAgent extends AnalyticsTracker {
}
