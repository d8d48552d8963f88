// Stand-in for the analytics agent com.analytics.stats.StatsAgent: the same calls as com.analytics.agent.Analytics.
package com.analytics.stats;

public class StatsAgent extends com.analytics.agent.Analytics {
}
