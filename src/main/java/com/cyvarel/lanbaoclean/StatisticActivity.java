/*
 * Screen with no behavior of its own; a granted jump code of 10 opens it.
 */
package com.cyvarel.lanbaoclean;

public class StatisticActivity extends BaseActivity {
}
