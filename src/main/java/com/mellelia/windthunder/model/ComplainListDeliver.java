/*
 * Mutable record of a deliver's id, avatar and name, a create string, a type string and an
 * is_leader flag. Each field has a plain getter and setter.
 */
package com.mellelia.windthunder.model;

public class ComplainListDeliver {
	
	private String deliver_id;
	private String deliver_avatar;
	private String deliver_name;
	/**
	 * The field is named create rather than create_time, so its accessors are getCreate and
	 * setCreate.
	 */
	private String create;
	private String type;
    private boolean is_leader;

	public String getCreate() {
		return create;
	}
	public String getDeliver_avatar() {
		return deliver_avatar;
	}
	public String getDeliver_id() {
		return deliver_id;
	}
	public String getDeliver_name() {
		return deliver_name;
	}
	public String getType() {
		return type;
	}

    public boolean isIs_leader() {
        return is_leader;
    }

    public void setCreate(String create) {
		this.create = create;
	}

    public void setDeliver_avatar(String deliver_avatar) {
        this.deliver_avatar = deliver_avatar;
    }

    public void setDeliver_id(String deliver_id) {
		this.deliver_id = deliver_id;
	}

    public void setDeliver_name(String deliver_name) {
        this.deliver_name = deliver_name;
    }

    public void setIs_leader(boolean is_leader) {
        this.is_leader = is_leader;
    }

    public void setType(String type) {
		this.type = type;
	}

}
