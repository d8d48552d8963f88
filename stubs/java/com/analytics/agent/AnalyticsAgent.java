// Stand-in for the analytics agent com.analytics.agent.AnalyticsAgent: the same calls as com.analytics.agent.Analytics.
package com.analytics.agent;

public class AnalyticsAgent extends com.analytics.agent.Analytics {
}
