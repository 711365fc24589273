/*
 * Models the complaint list response as a wrapper holding complaint records, each with a nested
 * list of confirmation file entries. The complaint adapter reads only the description, time and
 * status of each record. Both nested types implement Serializable, so one record and its file
 * entries can be written out together as a single object graph, for example into an Intent extra.
 * The outer wrapper does not implement Serializable, so it cannot travel that way itself.
 */
package assistant.complaint.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder; its only state is the list of complaint records.
 */
public class ComplaintHandingListBean {
    /**
     * Null until setComplainList is called. The getter hands back this same reference, not a copy.
     */
    private List<ComplainListBean> complainList;

    public List<ComplainListBean> getComplainList() {
        return complainList;
    }

    public void setComplainList(List<ComplainListBean> complainList) {
        this.complainList = complainList;
    }

    /**
     * One complaint row as bound by the list adapter; every field is null until its setter is
     * called.
     */
    public static class ComplainListBean implements Serializable {
        /**
         * Boxed Integer ids, so an absent value stays null instead of becoming 0.
         */
        private Integer complainId;
        private Integer wyUnitId;
        private String wyUnitName;
        private String wyUnitAddress;
        private String complainDeviceType;
        private String complainDescribe;
        /**
         * Declared as Object, so callers must check the runtime type before using these values.
         */
        private Object securityUserId;
        private Object securityUserName;
        /**
         * Passed unchanged to the list row as display text, with no parsing or formatting.
         */
        private String complainTime;
        /**
         * Kept as a String. The adapter compares String.valueOf of it against "0" and "1", so a
         * null status becomes "null" and matches neither case.
         */
        private String complainStatus;
        private String confirmTime;
        private String confirmMeasure;
        private Object confirmFileCode;
        private Object createTime;
        private Object updateTime;
        /**
         * Null when no file entries were set; the getter returns the stored list itself, so
         * changing it changes this record.
         */
        private List<ConfirmFilesBean> confirmFiles;

        /**
         * One file attached to the confirmation; it must stay Serializable for the enclosing
         * record to serialize.
         */
        public static class ConfirmFilesBean implements Serializable {
            private Integer id;
            private String fileCode;
            private String fileName;
            private String newFilename;
            /**
             * Boxed Long, so a missing value reads as null; unboxing it without a check would
             * throw.
             */
            private Long ctime;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getFileCode() {
                return fileCode;
            }

            public void setFileCode(String fileCode) {
                this.fileCode = fileCode;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getNewFilename() {
                return newFilename;
            }

            public void setNewFilename(String newFilename) {
                this.newFilename = newFilename;
            }

            public Long getCtime() {
                return ctime;
            }

            public void setCtime(Long ctime) {
                this.ctime = ctime;
            }
        }

        public Integer getComplainId() {
            return complainId;
        }

        public void setComplainId(Integer complainId) {
            this.complainId = complainId;
        }

        public Integer getWyUnitId() {
            return wyUnitId;
        }

        public void setWyUnitId(Integer wyUnitId) {
            this.wyUnitId = wyUnitId;
        }

        public String getWyUnitName() {
            return wyUnitName;
        }

        public void setWyUnitName(String wyUnitName) {
            this.wyUnitName = wyUnitName;
        }

        public String getWyUnitAddress() {
            return wyUnitAddress;
        }

        public void setWyUnitAddress(String wyUnitAddress) {
            this.wyUnitAddress = wyUnitAddress;
        }

        public String getComplainDeviceType() {
            return complainDeviceType;
        }

        public void setComplainDeviceType(String complainDeviceType) {
            this.complainDeviceType = complainDeviceType;
        }

        public String getComplainDescribe() {
            return complainDescribe;
        }

        public void setComplainDescribe(String complainDescribe) {
            this.complainDescribe = complainDescribe;
        }

        public Object getSecurityUserId() {
            return securityUserId;
        }

        public void setSecurityUserId(Object securityUserId) {
            this.securityUserId = securityUserId;
        }

        public Object getSecurityUserName() {
            return securityUserName;
        }

        public void setSecurityUserName(Object securityUserName) {
            this.securityUserName = securityUserName;
        }

        public String getComplainTime() {
            return complainTime;
        }

        public void setComplainTime(String complainTime) {
            this.complainTime = complainTime;
        }

        public String getComplainStatus() {
            return complainStatus;
        }

        public void setComplainStatus(String complainStatus) {
            this.complainStatus = complainStatus;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getConfirmMeasure() {
            return confirmMeasure;
        }

        public void setConfirmMeasure(String confirmMeasure) {
            this.confirmMeasure = confirmMeasure;
        }

        public Object getConfirmFileCode() {
            return confirmFileCode;
        }

        public void setConfirmFileCode(Object confirmFileCode) {
            this.confirmFileCode = confirmFileCode;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the live list reference, not a defensive copy.
         */
        public List<ConfirmFilesBean> getConfirmFiles() {
            return confirmFiles;
        }

        public void setConfirmFiles(List<ConfirmFilesBean> confirmFiles) {
            this.confirmFiles = confirmFiles;
        }
    }
}
