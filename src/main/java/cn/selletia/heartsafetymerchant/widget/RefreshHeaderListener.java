/*
 * Callbacks for a refresh header. onPositionChange reports pull percentages, offset, finger state
 * and current State, and the other four methods have no arguments.
 */
package cn.selletia.heartsafetymerchant.widget;

public interface RefreshHeaderListener {
    void onPositionChange(
            float currentPercent,
            float refreshPercent,
            float contentStartOffSet,
            boolean fingerDown,
            State currentState);

    void pull();

    void refreshing();

    void complete();

    void reset();
}
