/*
 * Event carrying a suggestion result and the type flag its requester passed, posted by
 * JGSuggestionSearch.
 */
package cn.velbetia.android.map.baidu;

import com.baidu.mapapi.search.sug.SuggestionResult;

public class JGSuggestionSearchEvent {
    private SuggestionResult mSuggestionResult;
    private int mType;

    /**
     * Package-private, so only classes in this package create these events.
     */
    JGSuggestionSearchEvent(int type, SuggestionResult suggestionResult) {
        this.mSuggestionResult = suggestionResult;
        this.mType = type;
    }

    public SuggestionResult getResult() {
        return mSuggestionResult;
    }

    public int getType() {
        return mType;
    }
}
