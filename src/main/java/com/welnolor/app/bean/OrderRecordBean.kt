/*
 * Serializable account summary: balances and purchased story and course counts.
 */
package com.welnolor.app.bean

import java.io.Serializable

class OrderRecordBean : Serializable{
    var account_balance :Float = 0f
    var account_coin :Float = 0f
    var purchased_story_count :Int = 0
    var purchased_courses_count :Int = 0
}
