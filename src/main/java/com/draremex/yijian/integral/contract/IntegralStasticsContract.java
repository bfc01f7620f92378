package com.draremex.yijian.integral.contract;

/**
 * 积分统计: the point total from the server and the points of one day from the local records.
 */
public interface IntegralStasticsContract {

    /** Screens that show the user's point total. */
    interface BaseIntegralView {
        void returnIntegralData(int integral);
    }

    interface View extends BaseIntegralView {
        void showHasRecordView();

        void showNoRecordView();

        void showLiveView(long timeLong, int integral);

        void showVideoView(long timeLong, int integral);

        void showExamView(long pointLong, int integral);

        void hideLiveView();

        void hideVideoView();

        void hideExamView();
    }

    /** The points-exchange video screen. */
    interface ExchangeIntegralView extends BaseIntegralView {
    }

    interface Presenter {
        void getIntegralDataForServer();

        /** @param date yyyyMMdd */
        void getLocalDayIntegralRecord(String date);

        void onDestroy();
    }
}
