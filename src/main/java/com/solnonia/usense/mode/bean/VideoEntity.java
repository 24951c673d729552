package com.solnonia.usense.mode.bean;

import java.io.Serializable;

/**
 * 本地视频: file path, title (name without extension), duration, and the folder it is grouped
 * under. Lists of it go into Intent extras.
 */
public class VideoEntity implements Serializable
{
    public String filePath;
    public String title;
    public int duration;
    public String fileMasker;

    public String getFilePath()
    {
        return filePath;
    }

    public String getFileMasker()
    {
        return fileMasker;
    }
}
