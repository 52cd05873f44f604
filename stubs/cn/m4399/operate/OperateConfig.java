// Stand-in for the 4399 operate SDK, which no registry serves (see README): the Builder keeps what
// it is given, for AdGame.init.
package cn.m4399.operate;

import android.content.Context;

public class OperateConfig {
    String gameKey;
    int orientation;
    boolean compatNotch;

    public static class Builder {
        private final OperateConfig mConfig = new OperateConfig();

        public Builder(Context context) {
        }

        public Builder setGameKey(String gameKey) {
            mConfig.gameKey = gameKey;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mConfig.orientation = orientation;
            return this;
        }

        public Builder compatNotch(boolean compatNotch) {
            mConfig.compatNotch = compatNotch;
            return this;
        }

        public OperateConfig build() {
            return mConfig;
        }
    }
}
