/*
 * Wraps a list of PlayBackFile records, each describing one recording by its start time, length,
 * device path and type.
 */
package com.dratelor.mix.bean;

import java.util.List;

/**
 * Recordings found for a channel.
 */
public class RemotePlayBackFiles {
    /**
     * Null until set, so callers should expect null as well as an empty list.
     */
    private List<PlayBackFile> record_files;

    public List<PlayBackFile> getRecord_files() {
        return record_files;
    }

    public void setRecord_files(List<PlayBackFile> record_files) {
        this.record_files = record_files;
    }

    /**
     * One recording: start time (yyyyMMddHHmmss), length in milliseconds, path on the device and type.
     */
    public static class PlayBackFile {
        /**
         * begin_time stays a string. An end time comes from parsing it and adding duration; for
         * example, a duration of 90000 ms ends 90 seconds after begin_time.
         */
        private String begin_time;
        /**
         * Held as a long, so lengths above Integer.MAX_VALUE milliseconds (about 24.8 days) do not
         * overflow.
         */
        private long duration;
        private String file_path;
        private int recording_type;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getFile_path() {
            return file_path;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public int getRecording_type() {
            return recording_type;
        }

        public void setRecording_type(int recording_type) {
            this.recording_type = recording_type;
        }
    }
}
