/*
 * Loads the gtm_product_list table into a ProductDatabase, attaching to each product the
 * gtm_pricing rows that match its name, type and type id, and can print the result as indented
 * JSON. getProductInfo walks the products with a plain Statement and reuses one PreparedStatement
 * for every price lookup, with the rs and rs2 fields holding the two result sets. printProducts
 * closes the connection afterwards, so it must be the last call on an instance.
 */
package DAOs;

import Models.ProductDatabase;
import Models.ProductPrice;
import Models.Products;

import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ProductsDAO {
	Connection conn = null;
	ResultSet rs = null;
	ResultSet rs2 = null;
	String sql = null;
	
	public ProductsDAO(Connection c) {
		this.conn = c;
	}
	
	public void printProducts() {
		String jsonProducts;
		jsonProducts = new GsonBuilder().setPrettyPrinting().create().toJson(getProductInfo());
		System.out.println(jsonProducts);
		
		try {
			conn.close();
		}
		catch(SQLException ex){
			System.out.println("Error: " + ex.toString());
		}
		finally{
			if(rs != null){
				try{
					rs.close();
					rs = null;
				}
				catch(SQLException ex){
					rs = null;
				}
			}
			if(conn != null){
				try{
					conn.close();
					conn = null;
				}
				catch(SQLException ex){
					conn = null;
				}
			}
			if(rs2 != null){
				try{
					rs2.close();
					rs2 = null;
				}
				catch(SQLException ex){
					rs2 = null;
				}
			}
		}
	}
	
	public ProductDatabase getProductInfo() {
		List<Products> productList = new ArrayList<Products>();
		List<ProductPrice> priceList = null;
		ProductDatabase pdb = new ProductDatabase();
		Statement statement = null;
		PreparedStatement statement2 = null;
		
		String sql = "Select * from gtmobile_owner.gtm_product_list";
		String pricesql = "Select * from gtmobile_owner.gtm_pricing";
		
		// The fields are cleared first so the finally block closes only result sets opened by this
		// call.
		rs = null;
		rs2 = null;
		
		try{
			statement = conn.createStatement();
			rs = statement.executeQuery(sql);
			rs = statement.getResultSet();
			
			// The statement is prepared once before the loop and rebound for each product.
			// Placeholders are 1 for product name, 2 for product type and 3 for type id.
			statement2 = conn.prepareStatement(pricesql + " where productname = ?"
					+ " and producttype = ?"
					+ " and producttypeid = ?");
			
			while(rs.next()){
				statement2.setString(1, rs.getString("productName"));
				// JDBC matches column labels without regard to case, so producttype here and
				// productType below read the same column.
				statement2.setInt(2, rs.getInt("producttype"));
				statement2.setInt(3, rs.getInt("producttypeid"));
				rs2 = statement2.executeQuery();
				rs2 = statement2.getResultSet();
				// A fresh list is made for each product, so each Products object holds only its
				// own prices, and a product with no matching pricing row gets an empty list.
				priceList = new ArrayList<ProductPrice>();
				while(rs2.next()){
					priceList.add(new ProductPrice(rs2.getInt("productPriceId"),
							rs2.getInt("levelAvailableAt"),
							rs2.getInt("quantity"), 
							rs2.getInt("coins"), 
							rs2.getInt("bars"), 
							rs2.getInt("cash"), 
							rs2.getInt("bonus"), 
							rs2.getString("headerText"), 
							rs2.getString("displayImageName"), 
							rs2.getString("quantityText")
							));
				}
				productList.add(new Products(
					rs.getString("productName"),
					rs.getInt("productType"), 
					rs.getInt("productTypeId"),
					rs.getInt("displayOrder"), 
					priceList
				));
			}
		}
		catch(Exception e){
			// The failure is printed and the products gathered so far are returned. A product
			// whose price lookup threw is left out.
			System.out.println("Exception e:" + e.toString());
		}
		finally{
			if(rs!=null){
				try{
					rs.close();
					rs = null;
				}
				catch (SQLException e){
					rs = null;
				}
			}
			if(statement != null){
				try{
					statement.close();
				}
				catch (SQLException e){

				}
			}
			if(rs2!=null){
				try{
					rs2.close();
					rs2 = null;
				}
				catch (SQLException e){
					rs2 = null;
				}
			}
			if(statement2 != null){
				try{
					statement2.close();
				}
				catch (SQLException e){

				}
			}
		}
		pdb.productList = productList;
		return pdb;
	}
}
