/*
 * Adds first and last name to Owner; both are null when their keys are missing, while the
 * inherited name keeps its "" default unless set.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user. Users have no name of their own: it is their first and last name.
 */
public class User extends Owner {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
