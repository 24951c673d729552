/*
 * Hands out one lazily created instance and builds the fixed list of local photo filters. getInst
 * uses double-checked locking so the instance is created only once. getLocalFilters builds a new
 * list on every call, so a caller can change its copy without affecting other callers.
 */
package com.solnonia.usense.dynamic.image;

import com.solnonia.usense.dynamic.image.bean.FilterEffect;
import com.solnonia.usense.dynamic.image.utils.GPUImageFilterTools.FilterType;

import java.util.ArrayList;
import java.util.List;

public class EffectService {
    private static EffectService mInstance = null;
	private EffectService(){

	}
    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static EffectService getInst(){
        if(mInstance == null){
        	synchronized (EffectService.class) {
				if(mInstance == null){
					mInstance = new EffectService();
				}
			}
        }
        return mInstance;
    }


    /**
     * 本地初始化Effects数据
     */
    public List<FilterEffect> getLocalFilters(){
    	// Order here is display order, with the unfiltered NORMAL entry first. Every entry passes
    	// 0 as its third argument.
    	List<FilterEffect> filters = new ArrayList<>();
    	filters.add(new FilterEffect("原始", FilterType.NORMAL, 0));
    	filters.add(new FilterEffect("暧昧", FilterType.ACV_AIMEI, 0));
    	filters.add(new FilterEffect("淡蓝",FilterType.ACV_DANLAN,0));
    	filters.add(new FilterEffect("蛋黄",FilterType.ACV_DANHUANG,0));
    	filters.add(new FilterEffect("复古",FilterType.ACV_FUGU,0));
    	filters.add(new FilterEffect("高冷",FilterType.ACV_GAOLENG,0));
    	filters.add(new FilterEffect("怀旧", FilterType.ACV_HUAIJIU,0));
    	filters.add(new FilterEffect("胶片",FilterType.ACV_JIAOPIAN,0));
    	filters.add(new FilterEffect("可爱",FilterType.ACV_KEAI,0));
    	filters.add(new FilterEffect("落寞",FilterType.ACV_LOMO,0));
    	filters.add(new FilterEffect("加强",FilterType.ACV_MORENJIAQIANG,0));
    	filters.add(new FilterEffect("暖心",FilterType.ACV_NUANXIN,0));
    	filters.add(new FilterEffect("清新",FilterType.ACV_QINGXIN,0));
    	filters.add(new FilterEffect("日系",FilterType.ACV_RIXI,0));
    	filters.add(new FilterEffect("温暖",FilterType.ACV_WENNUAN,0));
    	return filters;
    }
}
