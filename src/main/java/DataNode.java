import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tree node holds the training row IDs that reach it and the attributes still free to split
 * on. Its children are keyed by the string value of its splitting attribute.
 */
public class DataNode {
	
	
	
	boolean isLeaf; /* Declare a variable to know whether the current node is leaf or not.*/
	List<Integer> nodeData; /* Declare a variable to know the training samples held by current node*/
	List<Integer> validAttributes; /* Declare a variable to know the valid attributes for the current node*/
	double entropy; /* Declare a variable to know the entropy of the current node*/
	/**
	 * This holds the 1-based attribute number, and it stays 0 until the node is split.
	 */
	int splittingAttribute; /* Declare a variable to know the splitting attribute of the current node (attribute on which the data in the current node is split on) based on Information Gain*/
	Map<String, DataNode> children; /*Declare a map to hold the child node for the current node*/
	
	public DataNode() {
		this.isLeaf = false;
		this.nodeData = new ArrayList<Integer>();
		this.validAttributes = new ArrayList<Integer>();
		children = new HashMap<String, DataNode>();
		this.entropy = 0;
		this.splittingAttribute = 0;
	}
	
	public DataNode(boolean isLeaf, List<Integer> nodeData, List<Integer> validAttributes) {
		this.isLeaf = isLeaf;
		// The list is stored by reference rather than copied, so a change made by the caller shows
		// up in this node.
		this.nodeData = nodeData;
		this.children = new HashMap<String, DataNode>();
		this.validAttributes = validAttributes;
		this.entropy = 0;
		this.splittingAttribute = 0;
	}
	

	/*Methods to set the values of current node*/
	public void setNodeData(List<Integer> nodeData) {
		this.nodeData = nodeData;
	}	

	public void setLeaf(boolean isLeaf) {
		this.isLeaf = isLeaf;
	}
	
	public void setValidAttributes(List<Integer> validAttributes) {
		this.validAttributes = validAttributes;
	}
	
	public void setEntropy(double entropy) {
		this.entropy = entropy;
	}
	
	public void setSplittingAttribute(int splittingAttribute) {
		this.splittingAttribute = splittingAttribute;
	}
	
	/*Methods to access the values of the current node*/
	
	public List<Integer> getNodeData() {
		return this.nodeData;
	}

	public List<Integer> getValidAttributes() {
		return this.validAttributes;
	}
	public boolean isLeaf() {
		return this.isLeaf;
	}
	
	public double getEntropy() {
		return this.entropy;
	}
	
	public int getSplittingAttribute() {
		return this.splittingAttribute;
	}
	
	public int getNumInstances() {
		return nodeData.size();
	}
	
	public void setChildNode(String attributeValue, DataNode node) {
		// If two children are stored under the same attribute value, the later one takes the place
		// of the earlier one.
		this.children.put(attributeValue, node);
				
	}
	
	public DataNode getChildNode(String attributeValue) {
		// This returns null when no child was stored for the given value.
		return this.children.get(attributeValue);
	}
	
}
