// Stand-in for the analytics agent com.stats.agent.StatsAgent: the same calls as com.analytics.agent.Analytics.
package com.stats.agent;

public class StatsAgent extends com.analytics.agent.Analytics {
}
