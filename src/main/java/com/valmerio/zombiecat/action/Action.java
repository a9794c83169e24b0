/*
 * Base for frame-driven animations: a driver calls updateFrame once per frame, which fires onInit
 * on the first call, runs the subclass step, then fires onFinish on any call where the step has
 * called finish.
 */
package com.valmerio.zombiecat.action;

public abstract class Action {

  private Callback mCb = null;
  private int mFrames = 0;
  private boolean mIsFinished = false;
  private Object mObject;

  public Action(Callback cb) {
    mCb = cb;
    mFrames = 0;
  }

  protected Callback getCallback() {
    return mCb;
  }

  public void setObject(Object ob) {
    mObject = ob;
  }

  public Object getObject() {
    return mObject;
  }

  public final int getFrames() {
    return mFrames;
  }

  public final void updateFrame() {
    if (mFrames == 0 && mCb != null) {
      mCb.onInit(this);
    }
    onTimePassed();

    if (mIsFinished && mCb != null) {
      mCb.onFinish(this);
    }

    // The counter rises after the step, so onTimePassed sees 0 on its first call.
    mFrames++;
  }

  public final void finish() {
    mIsFinished = true;
  }

  public final boolean isFinished() {
    return mIsFinished;
  }

  protected abstract void onTimePassed();

  public static interface Callback {
    public void onInit(Action a);

    public void onFinish(Action a);
  }
}
