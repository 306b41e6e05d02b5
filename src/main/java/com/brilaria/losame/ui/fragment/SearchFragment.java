/*
 * Lists the city names that match a query and passes a tapped name to the host activity when it
 * implements CityListenerInter. The host feeds the full city list through bindDatas and the typed
 * text through bindQueryText. Either call may come first, and both may come before the view
 * exists. The last query is kept, and the filter runs again whenever the list view is built or the
 * data is replaced.
 */
package com.brilaria.losame.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brilaria.losame.R;
import com.brilaria.losame.inter.CityListenerInter;
import com.brilaria.losame.ui.activity.safe.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索结果：名称或拼音包含输入的城市，点选后交给宿主的 CityListenerInter。
 */
public class SearchFragment extends Fragment {
    private final List<CityEntity> mDatas = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * The last query, kept so the filter can run again after onCreateView or bindDatas; it stays
     * null until the first bindQueryText.
     */
    private String mQueryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        listView.setId(R.id.search_list);
        listView.setBackgroundResource(R.color.white);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        // Replays a query that arrived before the adapter existed.
        if (mQueryText != null) {
            bindQueryText(mQueryText);
        }
        // The host receives the displayed name string, not the CityEntity.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() instanceof CityListenerInter) {
                ((CityListenerInter) getActivity()).select(mAdapter.getItem(position));
            }
        });
        return listView;
    }

    public void bindDatas(List<CityEntity> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        if (mQueryText != null) {
            bindQueryText(mQueryText);
        }
    }

    public void bindQueryText(String queryText) {
        mQueryText = queryText;
        // Before onCreateView there is no adapter, so only the query is stored.
        if (mAdapter == null) {
            return;
        }
        mAdapter.clear();
        // An empty or null query leaves the list empty instead of showing every city.
        if (TextUtils.isEmpty(queryText)) {
            return;
        }
        String query = queryText.toLowerCase();
        for (CityEntity city : mDatas) {
            String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
            // The name check is a case-sensitive substring match on the query as typed, while the
            // pinyin check is a lower-cased prefix match, e.g. "Sh" becomes "sh" and matches any
            // pinyin that starts with "sh".
            if (city.getName().contains(queryText) || pinyin.startsWith(query)) {
                mAdapter.add(city.getName());
            }
        }
    }
}
