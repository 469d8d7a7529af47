/*
 * Gson model for one entry of the "education" array, holding qualification, employment and income
 * details. Each field is a String tied to its JSON key through @SerializedName, so a Java name
 * differs from its key wherever the key uses underscores: "occup_details", for example, fills
 * occupDetails. Keys missing from the JSON leave their fields null, and the getters and setters
 * only read and write the fields.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Education_sub {

    @SerializedName("employed_in")
    @Expose
    private String employedIn;
    @SerializedName("qualification_level")
    @Expose
    private String qualificationLevel;
    /**
     * The key is spelled "level_of_employement", and the JSON must use exactly that key or this
     * field stays null.
     */
    @SerializedName("level_of_employement")
    @Expose
    private String levelOfEmployement;
    @SerializedName("college")
    @Expose
    private String college;
    /**
     * The field education shares its name with the wrapper key in Education, but here it holds one
     * string per entry, not a list.
     */
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    @SerializedName("occup_details")
    @Expose
    private String occupDetails;
    @SerializedName("emp_details")
    @Expose
    private String empDetails;
    @SerializedName("income_type")
    @Expose
    private String incomeType;
    /**
     * Both income keys stay as text, so any arithmetic on them needs the caller to parse them and
     * to handle null or non-numeric values.
     */
    @SerializedName("income_rate")
    @Expose
    private String incomeRate;
    @SerializedName("income")
    @Expose
    private String income;
    @SerializedName("company")
    @Expose
    private String company;


    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getEmployedIn() {
        return employedIn;
    }

    public void setEmployedIn(String employedIn) {
        this.employedIn = employedIn;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupDetails() {
        return occupDetails;
    }

    public void setOccupDetails(String occupDetails) {
        this.occupDetails = occupDetails;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getQualificationLevel() {
        return qualificationLevel;
    }

    public void setQualificationLevel(String qualificationLevel) {
        this.qualificationLevel = qualificationLevel;
    }

    public String getLevelOfEmployement() {
        return levelOfEmployement;
    }

    public void setLevelOfEmployement(String levelOfEmployement) {
        this.levelOfEmployement = levelOfEmployement;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmpDetails() {
        return empDetails;
    }

    public void setEmpDetails(String empDetails) {
        this.empDetails = empDetails;
    }
}
