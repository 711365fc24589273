/*
 * Holds one elevator record as private fields with a getter and setter for each, so code that
 * fills it and code that reads it meet only through these accessors. No accessor validates,
 * converts or copies: each setter stores the given value, null included, and each getter returns
 * that same value. Date-like values such as nextAnnualInspectionTime are kept as strings in
 * whatever form they were supplied, and several fields are typed Object, leaving the runtime type
 * to whoever reads them. Implementing Serializable lets an instance go through Java serialization,
 * provided every stored Object value is itself serializable.
 */
package mvp.Model.ResponseBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping any field changes it and makes previously serialized instances fail to
 * deserialize with InvalidClassException.
 */
public class ZhongTi_LiftFile_Bean implements  Serializable{

    /**
     * A primitive int rather than Integer, so it is never null: an instance whose setter was never
     * called reads 0, which cannot be told apart from an explicitly stored 0.
     */
    private int isConfirmReport;
    private String reportContent;
    private String modal;
    private String maintenanceType;
    private String address;
    private String housingName;
    /**
     * Typed Object unlike the neighbouring String fields, so any value can be stored; check it
     * with instanceof before casting, since a cast to String fails with ClassCastException on
     * another type.
     */
    private Object propertyCompanyName;
    private String buildingType;
    private String liftLiberatorCode;
    private String elevatorInstallationUnit;
    private String wbUnitName;
    private Object stepWidth;
    /**
     * The underscore spelling is part of the field name that Java serialization writes, so
     * renaming this or the other underscore fields breaks reading instances serialized before the
     * rename.
     */
    private String reted_speed;
    private String jackUpPattern;
    private String elevatorInspectionOrganization;
    private String useRegistrationNumber;
    private String elevatorReformUnit;
    private String elevatorInspectionReport;
    private String specialEquipmentForm;
    private Object inclinationAngle;
    private String specialEquipmentCertificate;
    private String useState;
    /**
     * Kept as text, not a date type, so no format is enforced; sorting or comparing these strings
     * is lexical and only follows date order when every value uses the same zero-padded layout,
     * since a month written 9 sorts after one written 10 because '9' is greater than '1'.
     */
    private String nextAnnualInspectionTime;
    private String start_run_time;
    private Object useAreaLength;
    private String draggingMode;
    private String specialEquipmentMark;
    private String reted_load;
    private Object liftingHeight;
    private String useRegistrationAuthority;
    private String brand;
    private String elevator_name;
    private String offsets;
    private String registrationCertificate;
    private String factoryNumber;
    private String useRegistrationDate;
    private Object manufacturingLicenseNo;
    private String cylinderNumber;
    private Object theoreticalConveyingCapacity;
    private String elevatorTypeLevelOne;
    /**
     * Object here while elevatorTypeLevelOne is a String, so the two cannot be compared or
     * combined without the caller first converting this value from its runtime type.
     */
    private Object elevatorTypeLevelNum;
    private String elevatorType;
    private String elevatorRegisterCode;
    private String elevatorOverhaulModificationDate;
    private String elevatorManufactureUnit;
    private String install_time;

    public int getIsConfirmReport() {
        return isConfirmReport;
    }

    /**
     * No range check: any int is stored as given, so it is up to readers to decide what values
     * outside their expected flags mean.
     */
    public void setIsConfirmReport(int isConfirmReport) {
        this.isConfirmReport = isConfirmReport;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    /**
     * Returns the stored reference itself, so if it is a mutable object, changes the caller makes
     * to it also change what this bean holds.
     */
    public Object getUseAreaLength() {
        return useAreaLength;
    }

    /**
     * Keeps the caller's reference, not a copy; a value that is not serializable makes serializing
     * the whole bean throw NotSerializableException, even though storing it here succeeds.
     */
    public void setUseAreaLength(Object useAreaLength) {
        this.useAreaLength = useAreaLength;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getUseRegistrationDate() {
        return useRegistrationDate;
    }

    /**
     * No parsing happens, so a malformed or empty date is stored without complaint and only
     * surfaces in whatever code later reads and interprets it.
     */
    public void setUseRegistrationDate(String useRegistrationDate) {
        this.useRegistrationDate = useRegistrationDate;
    }

    public String getHousingName() {
        return housingName;
    }

    public void setHousingName(String housingName) {
        this.housingName = housingName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegistrationCertificate() {
        return registrationCertificate;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    /**
     * Returns null when never set; arithmetic needs a null check and a test of the actual runtime
     * type, such as a String or a boxed number, before converting.
     */
    public Object getLiftingHeight() {
        return liftingHeight;
    }

    public void setLiftingHeight(Object liftingHeight) {
        this.liftingHeight = liftingHeight;
    }

    public Object getManufacturingLicenseNo() {
        return manufacturingLicenseNo;
    }

    public void setManufacturingLicenseNo(Object manufacturingLicenseNo) {
        this.manufacturingLicenseNo = manufacturingLicenseNo;
    }

    public String getSpecialEquipmentCertificate() {
        return specialEquipmentCertificate;
    }

    public void setSpecialEquipmentCertificate(String specialEquipmentCertificate) {
        this.specialEquipmentCertificate = specialEquipmentCertificate;
    }

    public String getSpecialEquipmentMark() {
        return specialEquipmentMark;
    }

    public void setSpecialEquipmentMark(String specialEquipmentMark) {
        this.specialEquipmentMark = specialEquipmentMark;
    }

    public String getElevatorRegisterCode() {
        return elevatorRegisterCode;
    }

    public void setElevatorRegisterCode(String elevatorRegisterCode) {
        this.elevatorRegisterCode = elevatorRegisterCode;
    }

    /**
     * The accessor keeps the field's underscore spelling, so JavaBeans introspection names this
     * property reted_load rather than a camel-case form, and the same holds for the other
     * underscore accessors.
     */
    public String getReted_load() {
        return reted_load;
    }

    public void setReted_load(String reted_load) {
        this.reted_load = reted_load;
    }

    public Object getPropertyCompanyName() {
        return propertyCompanyName;
    }

    public void setPropertyCompanyName(Object propertyCompanyName) {
        this.propertyCompanyName = propertyCompanyName;
    }

    public String getNextAnnualInspectionTime() {
        return nextAnnualInspectionTime;
    }

    /**
     * Overwrites the previous value outright; nothing here checks that the new text is a date, or
     * that it is later than the old value or than install_time.
     */
    public void setNextAnnualInspectionTime(String nextAnnualInspectionTime) {
        this.nextAnnualInspectionTime = nextAnnualInspectionTime;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getElevatorReformUnit() {
        return elevatorReformUnit;
    }

    public void setElevatorReformUnit(String elevatorReformUnit) {
        this.elevatorReformUnit = elevatorReformUnit;
    }

    public String getInstall_time() {
        return install_time;
    }

    /**
     * Like start_run_time and elevatorOverhaulModificationDate, this is a plain string, so the
     * bean enforces no ordering between these dates.
     */
    public void setInstall_time(String install_time) {
        this.install_time = install_time;
    }

    public Object getInclinationAngle() {
        return inclinationAngle;
    }

    public void setInclinationAngle(Object inclinationAngle) {
        this.inclinationAngle = inclinationAngle;
    }

    public String getStart_run_time() {
        return start_run_time;
    }

    public void setStart_run_time(String start_run_time) {
        this.start_run_time = start_run_time;
    }

    public String getElevator_name() {
        return elevator_name;
    }

    public void setElevator_name(String elevator_name) {
        this.elevator_name = elevator_name;
    }

    public String getElevatorType() {
        return elevatorType;
    }

    public void setElevatorType(String elevatorType) {
        this.elevatorType = elevatorType;
    }

    public String getDraggingMode() {
        return draggingMode;
    }

    public void setDraggingMode(String draggingMode) {
        this.draggingMode = draggingMode;
    }

    /**
     * Free text with no allowed set enforced here, so compare it with equals rather than ==, and
     * guard against null before calling methods on the returned value.
     */
    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getUseRegistrationAuthority() {
        return useRegistrationAuthority;
    }

    public void setUseRegistrationAuthority(String useRegistrationAuthority) {
        this.useRegistrationAuthority = useRegistrationAuthority;
    }

    public String getElevatorManufactureUnit() {
        return elevatorManufactureUnit;
    }

    public void setElevatorManufactureUnit(String elevatorManufactureUnit) {
        this.elevatorManufactureUnit = elevatorManufactureUnit;
    }

    public String getCylinderNumber() {
        return cylinderNumber;
    }

    public void setCylinderNumber(String cylinderNumber) {
        this.cylinderNumber = cylinderNumber;
    }

    public Object getTheoreticalConveyingCapacity() {
        return theoreticalConveyingCapacity;
    }

    /**
     * Accepts any object, including null; like setUseAreaLength, it stores the reference without
     * converting it to a numeric type.
     */
    public void setTheoreticalConveyingCapacity(Object theoreticalConveyingCapacity) {
        this.theoreticalConveyingCapacity = theoreticalConveyingCapacity;
    }

    public String getElevatorTypeLevelOne() {
        return elevatorTypeLevelOne;
    }

    public void setElevatorTypeLevelOne(String elevatorTypeLevelOne) {
        this.elevatorTypeLevelOne = elevatorTypeLevelOne;
    }

    public String getElevatorInstallationUnit() {
        return elevatorInstallationUnit;
    }

    public void setElevatorInstallationUnit(String elevatorInstallationUnit) {
        this.elevatorInstallationUnit = elevatorInstallationUnit;
    }

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public Object getElevatorTypeLevelNum() {
        return elevatorTypeLevelNum;
    }

    public void setElevatorTypeLevelNum(Object elevatorTypeLevelNum) {
        this.elevatorTypeLevelNum = elevatorTypeLevelNum;
    }

    public String getSpecialEquipmentForm() {
        return specialEquipmentForm;
    }

    public void setSpecialEquipmentForm(String specialEquipmentForm) {
        this.specialEquipmentForm = specialEquipmentForm;
    }

    public String getWbUnitName() {
        return wbUnitName;
    }

    public void setWbUnitName(String wbUnitName) {
        this.wbUnitName = wbUnitName;
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public String getJackUpPattern() {
        return jackUpPattern;
    }

    public void setJackUpPattern(String jackUpPattern) {
        this.jackUpPattern = jackUpPattern;
    }

    public String getElevatorOverhaulModificationDate() {
        return elevatorOverhaulModificationDate;
    }

    /**
     * Any string is accepted, so an overhaul date earlier than install_time, or written in a
     * different format from the other dates, is kept as given.
     */
    public void setElevatorOverhaulModificationDate(String elevatorOverhaulModificationDate) {
        this.elevatorOverhaulModificationDate = elevatorOverhaulModificationDate;
    }

    public String getElevatorInspectionOrganization() {
        return elevatorInspectionOrganization;
    }

    public void setElevatorInspectionOrganization(String elevatorInspectionOrganization) {
        this.elevatorInspectionOrganization = elevatorInspectionOrganization;
    }

    public String getLiftLiberatorCode() {
        return liftLiberatorCode;
    }

    public void setLiftLiberatorCode(String liftLiberatorCode) {
        this.liftLiberatorCode = liftLiberatorCode;
    }

    public String getUseRegistrationNumber() {
        return useRegistrationNumber;
    }

    public void setUseRegistrationNumber(String useRegistrationNumber) {
        this.useRegistrationNumber = useRegistrationNumber;
    }

    public String getElevatorInspectionReport() {
        return elevatorInspectionReport;
    }

    public void setElevatorInspectionReport(String elevatorInspectionReport) {
        this.elevatorInspectionReport = elevatorInspectionReport;
    }

    /**
     * Returns the string as stored; callers needing a number must parse it themselves and handle
     * NumberFormatException on text that is not numeric.
     */
    public String getReted_speed() {
        return reted_speed;
    }

    public void setReted_speed(String reted_speed) {
        this.reted_speed = reted_speed;
    }

    public String getOffsets() {
        return offsets;
    }

    public void setOffsets(String offsets) {
        this.offsets = offsets;
    }

    public Object getStepWidth() {
        return stepWidth;
    }

    /**
     * Last of the Object-typed setters; as with the others, what is stored here decides whether
     * the bean can still be serialized.
     */
    public void setStepWidth(Object stepWidth) {
        this.stepWidth = stepWidth;
    }
}
