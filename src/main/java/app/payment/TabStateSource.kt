/*
 * Exposes a MutableLiveData<Boolean> for each of four tabs' selected state, which callers can both
 * observe and post to.
 */
package app.payment

import androidx.lifecycle.MutableLiveData

interface TabStateSource {

    fun getSecondTabSelected(): MutableLiveData<Boolean>

    fun getThirdTabSelected(): MutableLiveData<Boolean>

    fun getFourthTabSelected(): MutableLiveData<Boolean>

    fun getFirstTabSelected(): MutableLiveData<Boolean>
}
