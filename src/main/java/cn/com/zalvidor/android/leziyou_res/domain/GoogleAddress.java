/*
 * Turns a geocoding JSON reply into address parts, reading only the first entry of "results". Each
 * address component's first type string is mapped by queryAddressType to an int code, and the
 * switch stores the component's long_name in the matching field. getCurrentAddress and toString
 * then join these fields into display strings.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class GoogleAddress {

	private String cityName;

	private String provinceName;

	private String countryName;

	private String countyName;

	private String fullAddress;

	private String routeName;

	private String streetNum;

	public GoogleAddress() {

	}

	public GoogleAddress(JSONObject json) throws Exception {
		JSONArray results = json.getJSONArray("results");
		// With no results the constructor returns early and every field stays null, without
		// throwing.
		if (results == null || results.size() <= 0) {
			return;
		}
		// Only the first result is used; any later results are ignored.
		JSONObject firstResult = (JSONObject) results.get(0);
		JSONArray components = firstResult.getJSONArray("address_components");
		this.setFullAddress(firstResult.getString("formatted_address"));
		for (Object object : components) {
			JSONObject component = (JSONObject) object;
			JSONArray addressType = component.getJSONArray("types");
			// Only the first type is checked, so a component typed ["locality", "political"] is
			// stored as the city.
			String addressTypeString = (String) addressType.get(0);
			// Prints every component type to standard output.
			System.out.println(addressTypeString);
			// Unknown types map to 0, which matches no case, so they are skipped; a later
			// component with the same type overwrites an earlier one.
			switch (queryAddressType(addressTypeString)) {
			case cityType:
				this.setCityName(component.getString("long_name"));
				break;
			case countryType:
				this.setCountryName(component.getString("long_name"));
				break;
			case countyType:
				this.setCountyName(component.getString("long_name"));
				break;
			case provinceType:
				this.setProvinceName(component.getString("long_name"));
				break;
			case routeType:
				this.setRouteName(component.getString("long_name"));
				break;
			case streetNumType:
				this.setStreetNum(component.getString("long_name"));
				break;
			}
		}

	}

	/**
	 * These must be compile-time constants to serve as case labels; they are distinct, and 0 is
	 * left to mean unknown.
	 */
	private final static int countryType = 1;

	private final static int provinceType = 2;

	private final static int cityType = 3;

	private final static int countyType = 4;

	// 街道
	private final static int routeType = 5;

	// 门牌号
	private final static int streetNumType = 6;

	/**
	 * Matches exactly and case-sensitively; type must not be null, or equals throws.
	 */
	private int queryAddressType(String type) {
		/*
		 * sublocality:县 locality:市 administrative_area_level_1:省
		 * country:国家 route:街道 street_number:门牌号
		 */
		int addressType = 0;
		if (type.equals("sublocality")) {
			addressType = countyType;
		} else if (type.equals("locality")) {
			addressType = cityType;

		} else if (type.equals("administrative_area_level_1")) {
			addressType = provinceType;

		} else if (type.equals("country")) {
			addressType = countryType;
		} else if (type.equals("route")) {
			addressType = routeType;
		} else if (type.equals("street_number")) {
			addressType = streetNumType;
		}
		return addressType;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}


	public String getCurrentAddress() {
		StringBuilder sBuilder = new StringBuilder();
		// StringBuilder appends a null part as the text "null", with no separators, so province
		// "P", city "C" and nothing else gives "PCnullnullnull".
		sBuilder.append(this.getProvinceName());// 省
		sBuilder.append(this.getCityName());
		sBuilder.append(this.getCountyName());
		sBuilder.append(this.getRouteName());
		sBuilder.append(this.getStreetNum());
		return sBuilder.toString();
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getStreetNum() {
		return streetNum;
	}

	public void setStreetNum(String streetNum) {
		this.streetNum = streetNum;
	}

	@Override
	public String toString() {
		// Leaves out the route and street number; a missing part prints as "null" between the
		// dashes.
		return "-" + this.countryName + "-" + this.getProvinceName()
				+ "-" + this.getCityName() + "-" + this.getCountyName() + "-"
				+ this.getFullAddress();
	}

}
