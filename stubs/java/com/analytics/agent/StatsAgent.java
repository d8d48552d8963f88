// Stand-in for the analytics agent com.analytics.agent.StatsAgent: the same calls as com.analytics.agent.Analytics.
package com.analytics.agent;

public class StatsAgent extends com.analytics.agent.Analytics {
}
