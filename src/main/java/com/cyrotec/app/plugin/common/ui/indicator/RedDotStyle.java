package com.cyrotec.app.plugin.common.ui.indicator;

/**
 * How a RedDot looks: a plain dot, a count, or the word NEW.
 */
public enum RedDotStyle {
    UNREAD, NUMBER, NEW
}
