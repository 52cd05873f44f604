// Stand-in for the 4399 operate SDK, which no registry serves (see README): only what the game calls.
package cn.m4399.operate;

public interface OpeInitedListener {

    void onInitFinished();
}
