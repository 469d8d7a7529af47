/*
 * Read-only holder for a member's family section, parsed by Gson from snake_case keys. All
 * seventeen values are Strings as sent, including counts such as brothers and sisters, and each
 * getter returns null when its key was missing. Getter names follow the field names, so the last
 * getter is getSiblings_married rather than a camelCase form.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Family_sub {
    /**
     * parentsNo is text, not a number; any numeric use must parse it and allow for null or
     * non-numeric values.
     */
    @SerializedName("parents_no")
    @Expose
    private String parentsNo;
    @SerializedName("family_value")
    @Expose
    private String familyValue;
    @SerializedName("family_type")
    @Expose
    private String familyType;
    @SerializedName("family_status")
    @Expose
    private String familyStatus;
    @SerializedName("family_origin")
    @Expose
    private String familyOrigin;
    @SerializedName("father_name")
    @Expose
    private String fatherName;
    @SerializedName("father_fname")
    @Expose
    private String fatherFname;
    @SerializedName("father_occupation")
    @Expose
    private String fatherOccupation;
    @SerializedName("mother_name")
    @Expose
    private String motherName;
    @SerializedName("mother_fname")
    @Expose
    private String motherFname;
    @SerializedName("mother_occupation")
    @Expose
    private String motherOccupation;
    /**
     * brothers and sisters are counts held as Strings. Adding "2" and "1" to get 3 needs
     * Integer.parseInt on each value, and that throws NumberFormatException on empty or
     * non-numeric text.
     */
    @SerializedName("brothers")
    @Expose
    private String brothers;
    @SerializedName("sisters")
    @Expose
    private String sisters;
    @SerializedName("siblings_details")
    @Expose
    private String siblingsDetails;
    @SerializedName("pradesika_sabha")
    @Expose
    private String pradesikaSabha;
    @SerializedName("about_family")
    @Expose
    private String aboutFamily;
    /**
     * The annotation fixes the JSON key as "siblings_married", so renaming the field alone would
     * not change the key Gson reads.
     */
    @SerializedName("siblings_married")
    @Expose
    private String siblings_married;

    public String getParentsNo() {
        return parentsNo;
    }

    public String getFamilyValue() {
        return familyValue;
    }

    public String getFamilyType() {
        return familyType;
    }

    public String getFamilyStatus() {
        return familyStatus;
    }

    public String getFamilyOrigin() {
        return familyOrigin;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getFatherFname() {
        return fatherFname;
    }

    public String getFatherOccupation() {
        return fatherOccupation;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getMotherFname() {
        return motherFname;
    }

    public String getMotherOccupation() {
        return motherOccupation;
    }

    public String getBrothers() {
        return brothers;
    }

    public String getSisters() {
        return sisters;
    }

    public String getSiblingsDetails() {
        return siblingsDetails;
    }

    public String getPradesikaSabha() {
        return pradesikaSabha;
    }

    public String getAboutFamily() {
        return aboutFamily;
    }

    public String getSiblings_married() {
        return siblings_married;
    }
}
