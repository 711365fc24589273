/*
 * Data classes for the hazard list: an outer holder with the list of hazard rows, each row
 * carrying finder, location, description, status and confirmation fields plus two lists of stored
 * file names. Every row and file class is Serializable, so a row can travel in an Intent or Bundle
 * together with its file lists; the outer holder is not Serializable.
 */
package assistant.hazard.bean;

import java.io.Serializable;
import java.util.List;

/**
 * risk/list 的 data：隐患列表
 */
public class HazardNotificationListBean {
    private List<RiskListBean> riskList;

    public List<RiskListBean> getRiskList() {
        return riskList;
    }

    public static class RiskListBean implements Serializable {
        /**
         * Boxed, so it stays null when the response omits it.
         */
        private Integer riskId;
        private String userName;
        private String housingEstateName;
        private String elevatorRegisterCode;
        private String riskLocation;
        private String riskDescribe;
        private String findTime;
        /**
         * Kept as text; its values are not interpreted here.
         */
        private String riskStatus;
        private String confirmTime;
        private String confirmMeasure;
        /**
         * This list and confirmFiles have the same shape but are kept apart, so a consumer picks
         * one by its getter.
         */
        private List<ImgFilesBean> imgFiles;
        private List<ConfirmFilesBean> confirmFiles;

        public Integer getRiskId() {
            return riskId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHousingEstateName() {
            return housingEstateName;
        }

        public String getElevatorRegisterCode() {
            return elevatorRegisterCode;
        }

        public String getRiskLocation() {
            return riskLocation;
        }

        public String getRiskDescribe() {
            return riskDescribe;
        }

        public String getFindTime() {
            return findTime;
        }

        public String getRiskStatus() {
            return riskStatus;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getConfirmMeasure() {
            return confirmMeasure;
        }

        public List<ImgFilesBean> getImgFiles() {
            return imgFiles;
        }

        public List<ConfirmFilesBean> getConfirmFiles() {
            return confirmFiles;
        }

        /**
         * Holds the same single field as ConfirmFilesBean but is a distinct type, so the two lists
         * cannot be mixed without conversion.
         */
        public static class ImgFilesBean implements Serializable {
            private String newFilename;

            public String getNewFilename() {
                return newFilename;
            }
        }

        public static class ConfirmFilesBean implements Serializable {
            private String newFilename;

            public String getNewFilename() {
                return newFilename;
            }
        }
    }
}
