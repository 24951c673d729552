// Local replacement of the app's backend (which can't be had here): a stored user; its non-transient fields are the reply's user keys.
package stubs.server;

public class User {
	public int id;
	public String account;
	public String nickName;
	public String photo;
	public String gender;
	public String birthday;
	public String sign;
	public String hand;
	public int height;
	public int weight;
	public String country;
	public String province;
	public String city;
	public String area;
	public int attentionNum;
	public int funsNum;
	public int ucoin;
	public String jobIcon;
	public String personTag;
	public String huanxinUserName;
	public String huanxinPassword;
	public String xingeId;
	public String telephone;

	// kept by the server only, never sent
	public transient String password;
	public transient String location;
}
