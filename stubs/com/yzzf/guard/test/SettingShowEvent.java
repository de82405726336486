// Stand-in for a guard SDK event.
package com.yzzf.guard.test;

public class SettingShowEvent {
}
