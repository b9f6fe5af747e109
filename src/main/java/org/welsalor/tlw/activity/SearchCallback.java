/*
 * Receives the text typed into the search dialog and opens the search result activity from
 * AppCore, passing the text under _search_word_. The text is forwarded without checks.
 */
package org.welsalor.tlw.activity;

import android.content.Intent;

import org.alvanex.base.AppCore;
import org.alvanex.base.InputCallback;

class SearchCallback implements InputCallback
{
    final SearchClickListener parent;
    SearchCallback(SearchClickListener _parent)
    {
        this.parent = _parent;
    }

    @Override
    public void onInput(String result)
    {
        Intent search_intent = new Intent(parent.activity.getActivity(), AppCore.getInstance().getSearchResultClass());
        search_intent.putExtra("_search_word_", result);
        parent.activity.startActivity(search_intent);
    }
}
