/*
 * Tells the PushHeadless base class which headless task name this messaging code uses.
 */
package com.quadevia.firebase.cloudmessaging;

import com.quadevia.push.PushHeadless;

public class CloudMessagingHeadless extends PushHeadless {
  @Override
  protected String getTaskName(){
    return "CloudMessagingHeadlessTask";
  }
}
