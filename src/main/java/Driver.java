import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import weka.core.Utils;

public class Driver {

	
	int attributesCount; /* Define a variable to store the total number of attributes in each sample*/
	double trainingSamplesPercentage; /* Define a variable to store the percentage of samples to be trained*/
	double modelAccuracy; /* Define a variable to store the model accuracy of the result*/
	String inputDataFileName; /* Define a variable to hold the address of the file with the input data*/
	Map<Integer, List<String>> dataMap; /* Define a variable to store each data in the input file in the form of a data ID*/
	Map<Integer, List<String>> testDataMap; /* Define the map to hold the test data*/
	
	class Attribute {
		double infoGain; /* Define a variable to store the Information Gain of an attribute*/
		Map<String, List<Integer>> attributeValues; /* Define a variable to hold the attribute values and the data points of the samples in the corresponding child nodes*/
		
		public void setInfoGain(double infoGain) {
			this.infoGain = infoGain;
		}
		
		public void setAttributeValues(Map<String, List<Integer>> attributeValues) {
			this.attributeValues = attributeValues;
		}
		
		public double getInfoGain() {
			return this.infoGain;
		}
		
		public Map<String, List<Integer>> getAttributeValues() {
			return this.attributeValues;
		}
	}
	
	LinkedList<DataNode> treeNodes = new LinkedList<DataNode>(); /* A linked list that holds the nodes of the tree still waiting to be split*/
	DataNode root; /* The root node of the tree*/
	private static Scanner inputScanner; /* A scanner for user inputs (never initialised)*/
	
	public Driver(double percentOfTrainingSamples, String inputDataFileName) { /* Constructor of the class which sets the values of the variables to their default values and initiate the Linked List of the nodes of the tree*/
		attributesCount = 0;
		this.trainingSamplesPercentage = percentOfTrainingSamples;
		this.modelAccuracy = 0;
		this.inputDataFileName = inputDataFileName;
		dataMap = new HashMap<Integer, List<String>>();
		testDataMap = new HashMap<Integer, List<String>>();
		treeNodes = new LinkedList<DataNode>();
	}
	
	public void fileRead() { /* To read the input data file*/
		List<String> dataLineList = null;
		String dataLine;
		try (BufferedReader br = new BufferedReader(new FileReader(inputDataFileName))) /* open the file with the data*/
 	    {
 	        dataLine = null;
 	        int lineCount = 0;
 	        
 	       while ((dataLine = br.readLine()) != null) {
					if (dataLine.isEmpty()) { /*a blank line holds no sample*/
						continue;
					}

					// Values are split on bare commas and kept as strings, so a quoted field
					// holding a comma becomes two columns and no value is trimmed. A data row keeps
					// its trailing empty fields (limit -1), so an empty value is read as ""; the
					// header drops them.
					dataLineList = Arrays.asList(dataLine.split(",", lineCount == 0 ? 0 : -1)); /*split line  by line and create a list of attributes in each line*/
					
					// The header fixes attributesCount, and every later row is indexed by that
					// width, with the class label taken to be the last column.
					if (lineCount == 0){ /*if the line is the first line, set the value of 'attributesCount' equal to the number of attributes in that line*/
						attributesCount = dataLineList.size();
					}
					
					else{ /*for any other lines, put the values of all attributes in the dataLineList variable.
						The key for each entry in the dataMap would be the line number*/
						
						dataMap.put(lineCount, dataLineList);
					}
					lineCount++;

			}
 	       // The header row was counted in lineCount but never stored, so after this line
 	       // lineCount equals the number of data rows.
 	       lineCount = lineCount - 1; /*Since the first line is only for the attributes, it should be subtracted from the total number of data points*/
 	       
 	       // Row IDs run from 1 to lineCount, so with 10 data rows and 70 percent the first 7 rows
 	       // (IDs 1 to 7) train and rows 8 to 10 move to the test map; the split follows file
 	       // order, not a random draw.
 	       int trainingSamplesCount = (int) Math.round(trainingSamplesPercentage*lineCount/100.0); /* calculate the number of training samples*/
 	       for(int i=trainingSamplesCount+1; i<=lineCount; i++){ /*move them to test data set based on their number.*/
 	    	   
 	    	   testDataMap.put(i, dataMap.get(i));
 	    	   dataMap.remove(i);
 	       }
	} catch (FileNotFoundException e) {
		e.printStackTrace();
		throw new UncheckedIOException(e);
	} catch (IOException e) {
		e.printStackTrace();
		throw new UncheckedIOException(e);
	} 
}
	
		
		public void createRoot() { /* A method to create the root node of the tree*/
			List<Integer> ids = new ArrayList<Integer>();
			List<Integer> attributes = new ArrayList<Integer>();
			ids.addAll(dataMap.keySet()); /* Get a list of ID of all data points from dataSet set into ids*/
			
			// Attributes are numbered from 1, and the last column, the class, is left out of the
			// candidate attributes.
			for (int i = 1; i <= attributesCount-1; i++){ /* Get a list of all attributes from 1 to number of non-class variables*/
				attributes.add(i);
			}
			root = new DataNode(false, ids, attributes);
			treeNodes.add(root);
		}
		
		private List<Integer> getClassCounts(DataNode node){ /* This method will fetch the class counts for a given node*/
			Map<String, List<Integer>> classMap;	
			List<Integer> classCounts = new ArrayList<Integer>();
			
			// The class is always the last column, at index attributesCount - 1.
			classMap = getAttributeValueCount(node.getNodeData(), attributesCount - 1); 
			
			for (Map.Entry<String, List<Integer>> pair : classMap.entrySet()) {
				classCounts.add(pair.getValue().size());
			}
			return classCounts;
		}
		
		public Map<String, List<Integer>> getAttributeValueCount(List<Integer> nodeData, int whichAttribute){ /* This method will fetch the attribute values present
		 in the current node for a given attribute*/
			Map<String, List<Integer>> classMap = new HashMap<String, List<Integer>>();
			
					
			for (Integer data : nodeData) {
				List<Integer> valuesList;
				// Every ID looked up here must still be in dataMap, so only training IDs can be
				// passed in.
				String value = dataMap.get(data).get(whichAttribute); /*get the value of a particular attribute*/
				
				if (classMap.containsKey(value)){
					valuesList = classMap.get(value);
					valuesList.add(data);
				}
				else{
					valuesList = new ArrayList<Integer>();
					valuesList.add(data);
				}
				classMap.put(value, valuesList);
			}
			return classMap;
		}
		
		public double calculateEntropy(int numInstances, List<Integer> classCounts){ /* get the entropy of the current node*/
			
			double entropy = 0;
			
			for (Integer count : classCounts) {
				// This computes entropy as log2(n) minus the sum of c*log2(c)/n; for counts 3 and
				// 1 with n=4 that is 2 - (4.755+0)/4 = 0.811 bits.
				entropy -=  (count * Utils.log2(count));
			}
			
			// With numInstances of zero this divides by zero, so callers must only pass nodes that
			// hold at least one sample.
			entropy = entropy/numInstances;
			entropy = entropy + Utils.log2(numInstances);
			
			return entropy;
		}
		
		public Attribute calculateInfoGain(DataNode node, int whichAttribute){ /* get the information gain of a given attribute in the current node*/
			
			List<Integer> localClassCounts;
			Map<String, List<Integer>> localClassMap, valuesMap;
			
			Attribute thisAttribute = new Attribute();
			
			double infoGain = node.getEntropy(); /* get the entropy of current node*/
			
			valuesMap = getAttributeValueCount(node.getNodeData(), whichAttribute);
			
			thisAttribute.setAttributeValues(valuesMap);
			
			for (Map.Entry<String, List<Integer>> pair : valuesMap.entrySet()) { /* For every possible value of current attribute, find the information gain*/
				
				localClassCounts = new ArrayList<Integer>();
				localClassMap = getAttributeValueCount(pair.getValue(), attributesCount-1);
				
				for (Map.Entry<String, List<Integer>> localPair : localClassMap.entrySet()) {
					localClassCounts.add(localPair.getValue().size());
				}

				// Each value branch subtracts its share of the parent entropy; a branch holding 2
				// of 4 samples with entropy 1.0 takes away 0.5.
				infoGain -= ((double) pair.getValue().size()/node.getNumInstances())*calculateEntropy(pair.getValue().size(), localClassCounts);
				
			}
			thisAttribute.setInfoGain(infoGain); /* get the total Information Gain of a given attribute*/
			
			return thisAttribute;
			
		}
		
		
		
		public void buildTree(DataNode node) { /* get the sub-tree for a given node*/
			
			List<Integer> validAttributes, classCounts = new ArrayList<Integer>();
			Map<Integer, Attribute> attributeMap = new HashMap<Integer, Attribute>();
			
			validAttributes = node.getValidAttributes(); /* Get all the valid attributes for the current node*/
			double infoGain;
			
			classCounts = getClassCounts(node); /* get the distinct class counts for the current node*/
			node.setEntropy(calculateEntropy(node.getNumInstances(), classCounts)); /* get and set the entropy of current node*/	
			System.out.println("Information Gain of all attributes in the current node:");
			
			infoGain = 0;
			for(int attribute=0; attribute<validAttributes.size(); attribute++){
				int currentAttribute = validAttributes.get(attribute);
				
				// Attribute numbers start at 1 while row columns start at 0, so the column index
				// passed is the attribute number minus one.
				attributeMap.put(currentAttribute, calculateInfoGain(node, validAttributes.get(attribute)-1)); /* get the total information gain of each attribute*/	
				double attrInfoGain = attributeMap.get(currentAttribute).infoGain;
				
				System.out.println(attrInfoGain);
				
				// The infoGain == 0 test makes the first attribute the default pick, and a later
				// attribute that matches the best gain never replaces it.
				if (attrInfoGain > infoGain || infoGain == 0) {
					node.setSplittingAttribute(currentAttribute);
					infoGain = attrInfoGain;
				}
				
			}
			
			int splittingAttribute = node.getSplittingAttribute(); /*Get the splitting attribute of current node*/
			Map<String, List<Integer>> attributeValues;
			
			attributeValues = attributeMap.get(splittingAttribute).getAttributeValues(); /*Get the attribute value of current attribute*/	
			
			for (Map.Entry<String, List<Integer>> attributeValue : attributeValues.entrySet()) {
				
				DataNode childNode = new DataNode();
				List<Integer> childNodedata;
				
				childNodedata = attributeValue.getValue(); /*get the data in this child node*/
				childNode.setNodeData(childNodedata);
				
				List<Integer> childNodeValidAttributes = new ArrayList<Integer>(); /*validate the attributes corresponding to child node*/
				
				childNodeValidAttributes.addAll(validAttributes);
				// The remove call takes an int index, not a value, so an attribute used to split
				// is never offered again further down this branch.
				childNodeValidAttributes.remove(validAttributes.indexOf(splittingAttribute));
				
				childNode.setValidAttributes(childNodeValidAttributes);
				
				
				
					
					// A child is queued only while it still mixes more than one class and has an
					// attribute left; otherwise it becomes a leaf.
					if (getAttributeValueCount(childNodedata, attributesCount - 1).size() > 1 && !childNodeValidAttributes.isEmpty()) {
						childNode.setLeaf(false);
						// Nodes are appended here and taken from the head in initiateTree, so the
						// tree grows one level at a time.
						treeNodes.add(childNode); /*add the child node into the linked list*/
					}
					else {
						childNode.setLeaf(true);
					}
				
				
				node.setChildNode(attributeValue.getKey(), childNode); /*attach the child node to the current node under this attribute value*/
			}
			
			System.out.println("Splitting attribute based on the Information Gain: " + splittingAttribute);
			System.out.println("Number of children for the current node: ");
			for (Map.Entry<String, List<Integer>> attributeValue : attributeValues.entrySet()) {
				System.out.println("Data IDs in the child node on edge " + attributeValue.getKey());
				DataNode child = node.getChildNode(attributeValue.getKey());
				System.out.println(child.getNodeData().toString());
				System.out.println("This child is leaf: " + child.isLeaf());
			}
			System.out.println("\n");
			
			
			
		}
				
		public void initiateTree(){ /* build the tree by splitting the nodes from the Linked List one by one, starting with the root node*/
			while (!(treeNodes.isEmpty())) {
				// Taking nodes from the head of the list in the order they were added gives a
				// breadth-first build that ends once every queued node is split.
				DataNode currentNode = treeNodes.pop();
				buildTree(currentNode);
			}
		}
		
		private double calculateAccuracy(DataNode node, List<String> testSample) { /* Calculate the model accuracy by traversing the tree based on test samples*/
			Map<String, List<Integer>> classMap;
			double testSampleAccuracy=0;
			
			// A leaf scores 100 when it holds only the sample's class, and an equal share of 100
			// when it holds several classes; with three classes the score is 33.33.
			if (node.isLeaf) { /* Node is a leaf, which means the processing is at the last node and there's no sub-tree left for traversing.*/
								
				classMap = getAttributeValueCount(node.getNodeData(), attributesCount-1); /*get map of class values of observations*/
				
				int nodeClassCount = classMap.size();
				
				if (!(classMap.containsKey(testSample.get(attributesCount - 1)))) {
					testSampleAccuracy = 0;
				}
				else if (nodeClassCount == 1){
					testSampleAccuracy = 100;
				}
				else {
					testSampleAccuracy = 100.0/nodeClassCount;		
				}	
			}
				else
				{ /*If node is not a leaf, then follow the child matching the sample's value of the splitting attribute.*/
					
					int splittingAttribute = node.getSplittingAttribute(); /*Get the splitting attribute of the node for decision*/
					
					DataNode nextChildNode;
					
					
					String testSampleSplittingAttributeValue = testSample.get(splittingAttribute-1);
					
					// The child lookup returns null when the test sample has a value that never
					// reached this node during training; the tree gives it no class and it scores 0.
					nextChildNode = node.getChildNode(testSampleSplittingAttributeValue);
					
					if (nextChildNode != null) {
						testSampleAccuracy = calculateAccuracy(nextChildNode, testSample);
					}
				}
			
			return testSampleAccuracy;
		}

		
		public double startTree(){
			fileRead(); //fetch the data of traning and test samples from file into Maps
			createRoot(); //create the root node holding all training samples
			initiateTree(); //build the tree by splitting all the queued nodes
			int testSamplesCount = 0;
			
			for (Map.Entry<Integer, List<String>> testData : testDataMap.entrySet()) {
				int key = testData.getKey();
				
				modelAccuracy += calculateAccuracy(root, testDataMap.get(key));
				
				testSamplesCount++;
			}
			// This is the mean score per test sample; with no test samples there is nothing to score.
			if (testSamplesCount == 0) {
				throw new IllegalStateException("No data is left for testing, give a smaller percentage!");
			}
			modelAccuracy = modelAccuracy/testSamplesCount;
			
		// The accuracy is rounded to two decimals, so 66.6667 becomes 66.67.
		return Math.round(modelAccuracy*100)/100.0;
		}
		
	
}
